package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.passes.TBPass;
import java.util.ArrayList;

/** Server reply carried on the event bus: whether the call succeeded, its message, and the passes on sale. */
public class EventGsonTBPasses {
    public boolean success;
    public String message;
    public Data data;

    /** The passes on sale and, when the student was referred, the referral strip to show with them. */
    public static class Data {
        public ArrayList<TBPass> tbPasses;
        public com.dornerio.tbapp.models.referral.ReferInformationItem referrer;
        /** Names of students who hold a pass now, as the passes page title shows them. */
        public ArrayList<String> activePassStudents = new ArrayList<>();

        public ArrayList<TBPass> getTbPasses() {
            return tbPasses;
        }

        /** Every pass on sale, in the server's order, as the pass popup lists them. */
        public ArrayList<Object> getPassesForPopup() {
            return tbPasses == null ? null : new ArrayList<Object>(tbPasses);
        }

        /** The passes whose type equals the given one, in the server's order. */
        public ArrayList<Object> getPassByType(String type) {
            ArrayList<Object> passes = new ArrayList<>();
            if (tbPasses != null) {
                for (TBPass pass : tbPasses) {
                    if (type.equals(pass.type)) passes.add(pass);
                }
            }
            return passes;
        }
    }
}
