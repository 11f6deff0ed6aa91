/*
 * Checks cached files for a FileCache. Method b reads and decodes one file and returns false when
 * reading fails, or when the result is 1 and failures are not ignored; method c finishes the
 * cache's shared state.
 */
package net.alvotec;

import com.umeng.analytics.h$b;

import java.io.File;
import java.io.FileInputStream;

class FileCacheVisitor implements h$b
{

	FileCacheVisitor(FileCache filecache)
	{
		cache = filecache;
	}

	@Override
	public boolean b(File file)
	{
		try
		{
			// read data from file
			FileInputStream in = null;
			byte data[] = null;
			try
			{
				in = new FileInputStream(file);
				data = IoUtils.readBytes(in);
			}
			finally
			{
				IoUtils.close(in);
			}

			// 1 is the result for data that could not be decoded
			int value;
			data = cache.codec.decode(data);
			value = (data != null) ? FileCache.access$3600(cache, data) : 1;
			// A result of 2 resets the cache state only when that state asks for a reset.
			if(value == 2 && cache.state.shouldReset())
				cache.state.reset();
			if(!cache.ignoreFailures && value == 1)
				return false;
		}
		catch(Exception ex)
		{
			// Any exception from reading, decoding or handling returns false, whatever
			// ignoreFailures says.
			return false;
		}
		return true;
	}

	@Override
	public void c(File file)
	{
		cache.state.finish();
	}

	@Override
	public void a(File file)
	{
	}

	private FileCache cache;
}
