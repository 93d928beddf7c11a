// Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry here serves.
// Keeps the records of interactive requests in memory.
package com.amazon.identity.auth.device.interactive;

import java.util.LinkedHashMap;
import java.util.Map;

public class InteractiveRequestRecordStore {
    private final Map<String, InteractiveRequestRecord> records = new LinkedHashMap<>();

    public synchronized void addRecord(InteractiveRequestRecord record) {
        records.put(record.getRequestId(), record);
    }

    public synchronized InteractiveRequestRecord getRecord(String requestId) {
        return records.get(requestId);
    }
}
