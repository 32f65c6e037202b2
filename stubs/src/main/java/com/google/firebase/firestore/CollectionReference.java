package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for a Firestore collection: its documents in a list. */
public class CollectionReference {
    public final List<Map<String, Object>> documents = Collections.synchronizedList(new ArrayList<>());

    /** Adds a copy of the map as a new document, the server-timestamp marker replaced by now. */
    public Task<Map<String, Object>> add(Map<String, Object> data) {
        Map<String, Object> document = new HashMap<>(data);
        Date now = new Date();
        document.replaceAll((key, value) -> value == FieldValue.SERVER_TIMESTAMP ? now : value);
        documents.add(document);
        // Firebase's add gives a Task<DocumentReference>, but this one gives the stored map,
        // already complete.
        return Tasks.forResult(document);
    }
}
