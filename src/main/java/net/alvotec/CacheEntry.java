/*
 * Tracks one keyed value that a subclass supplies through currentValue, keeping a State with the
 * last accepted value, its time and a change count, plus a list of change Records. loadFrom seeds
 * both from a Snapshot, and update then polls currentValue, bumps the State and appends a Record
 * when it yields a new usable value.
 */
package net.alvotec;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class CacheEntry {
	private final String key;
	private State state;
	private List<Record> records;

	public CacheEntry(String key) {
		this.key = key;
	}

	public final void loadFrom(Snapshot snapshot) {
		// Takes this key's State from the snapshot map and replaces any earlier one, possibly with
		// null.
		this.state = ((State) snapshot.getStates().get(this.key));

		List<Record> records = snapshot.getRecords();
		if ((records != null) && (records.size() > 0)) {
			// An existing list is kept and appended to, not replaced.
			if (this.records == null) {
				this.records = new ArrayList<>();
			}
			for (Record record : records) {
				if (this.key.equals(record.key)) {
					this.records.add(record);
				}
			}
		}
	}

	public abstract String currentValue();

	public final boolean update() {
		State state = this.state;
		String previousValue = state == null ? null : state.getValue();
		int count = state == null ? 0 : state.getCount();

		String currentValue = currentValue();
		if (currentValue != null) {
			currentValue = currentValue.trim();
		}

		// Blank text, "0" and any casing of "unknown" all count as no value. For example, "
		// Unknown " trims and lowercases to a match and is dropped.
		if ((currentValue == null) || (currentValue.length() == 0) || ("0".equals(currentValue))
				|| ("unknown".equals(currentValue.toLowerCase(Locale.US)))) {
			currentValue = null;
		}

		// A missing or unchanged value leaves state and records untouched and reports false.
		if ((currentValue == null) || (currentValue.equals(previousValue)))
			return false;
		if (state == null) {
			state = new State();
		}
		state.setValue(currentValue);
		state.setTimestamp(System.currentTimeMillis());
		state.setCount(count + 1);

		Record record = new Record();
		record.setKey(this.key);
		record.setValue(currentValue);
		record.setPrevious(previousValue);
		record.setTimestamp(state.getTimestamp());

		if (this.records == null) {
			this.records = new ArrayList<>(2);
		}
		this.records.add(record);

		// keep only the ten most recent records
		if (this.records.size() > 10) {
			this.records.remove(0);
		}
		this.state = state;
		return true;
	}

	public final String getKey() {
		return this.key;
	}

	public final boolean isUnderLimit() {
		// No state yet counts as under the limit. Otherwise up to 20 accepted changes pass.
		return this.state == null ? true : this.state.getCount() <= 20;
	}

	public final State getState() {
		return this.state;
	}

	public final List<Record> getRecords() {
		return this.records;
	}

	public final void clearRecords() {
		this.records = null;
	}
}
