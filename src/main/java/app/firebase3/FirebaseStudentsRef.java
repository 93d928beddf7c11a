/*
 * Creates the studentsdata reference from FirebaseHolder's database on the first call and returns
 * that cached reference afterwards.
 */
package app.firebase3;

import com.google.firebase.database.DatabaseReference;

public class FirebaseStudentsRef {
    static DatabaseReference database;
    public static DatabaseReference getStudentsDatabase(){
        if (database == null) {
            database = FirebaseHolder.INSTANCE.getDb().getReference("studentsdata");
        }
        return database;
    }
}
