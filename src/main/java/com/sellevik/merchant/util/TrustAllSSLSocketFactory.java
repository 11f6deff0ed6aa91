/*
 * Supplies TLS sockets to Apache HttpClient from its own SSLContext, not from the superclass's.
 * The truststore goes only to the superclass constructor. Both createSocket overloads delegate to
 * the context's socket factory; the second wraps an already connected socket for the given host
 * and port, and closes that socket with the wrapper when autoClose is true.
 */
package com.sellevik.merchant.util;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

/** 
 * HTTPS请求 SOCKET工厂
 */
public final class TrustAllSSLSocketFactory extends SSLSocketFactory {

	private SSLContext sslContext;

	/** 
	 * @param truststore
	 * @throws NoSuchAlgorithmException
	 * @throws KeyManagementException
	 * @throws KeyStoreException
	 * @throws UnrecoverableKeyException
	 */
	public TrustAllSSLSocketFactory(final KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		// Calling init with three nulls makes the context use the installed default key managers,
		// trust managers and random source.
		sslContext = SSLContext.getInstance("TLS");
		// 使用系统默认的证书校验
		sslContext.init(null, null, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(final Socket socket, final String host,
			final int port, final boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
	}
}
