/*
 * Static lookup tables that link category IDs, string exam IDs and course IDs to display names and
 * to each other. A caller takes an exam ID, reads its comma-separated category IDs from
 * categorySubjects, and resolves each ID to a name in categoryNames. The nested ExamData2 class
 * adds course names, the course-to-exam link, the ordered exam groups, the set of active exams and
 * the exam names. Each table is filled by a double-brace initializer when its class is
 * initialized. Every table stays modifiable and is shared by all callers.
 */
package app.course;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so the tables are read through the class itself and no instance is
 * needed.
 */
public class CourseCatalog {

    /**
     * The key is public and non-final, so any code can replace it at run time, and every later
     * reader sees the new value.
     */
    public static String remoteConfigKey = "restrict_hamburger_api";

    /**
     * Short language codes, also non-final statics, so reassigning one changes the value for every
     * reader.
     */
    public static String languageEn = "en";
    public static String languageHn = "hn";

    /**
     * Starts false, the Java default for a static boolean; nothing in this class sets or reads it,
     * so its meaning comes only from code that assigns it.
     */
    public static boolean isLoaded;

    // Category ID → category name
    public static HashMap<String, String> categoryNames = new HashMap<String, String>() {
        {
            // Double-brace initialization: an anonymous HashMap subclass whose instance
            // initializer runs these put calls once, when CourseCatalog is initialized. A repeated
            // key keeps only the value from its last put, so the second puts of 8486, 8487, 8488,
            // 8489, 8490 and 25922 leave the same names in place. A lookup for an ID not listed
            // returns null.
            put("8480", "Current Affairs");
            put("2402", "General Articles");
            put("2752", "Exams");

            put("8478", "Notifications");
            put("8479", "Static GK");
            put("8481", "Study Notes");

            put("8482", "English");
            put("8483", "Quant and DI");
            put("8484", "Reasoning");
            put("8485", "More Notes");
            put("8486", "GATE ME");
            put("8487", "GATE EE");
            put("8488", "GATE EC");
            put("8489", "GATE CS");
            put("8490", "GATE CE");
            put("9848", "Financial Awareness");
            // Engineering branches have their own IDs, and the category lists of the engineering
            // exams refer to them; for example, the CIL ME list in categorySubjects starts with
            // 28229, which resolves here to Mechanical.
            put("28229", "Mechanical");
            put("28230", "Civil");
            put("28231", "Electrical");
            put("28232", "Electronics and Communications");
            put("28233", "Computer Science");

            put("2751", "Current Affairs Quiz");

            // The blank lines group entries for reading only. HashMap keeps no insertion order, so
            // iterating this map yields entries in hash order, not in the order written here.
            put("8476", "Bank PO");
            put("11918", "Bank SO");
            put("8477", "Bank Clerk");
            put("10562", "RBI");
            put("8475", "Insurance");
            put("25897", "Railways");
            put("8474", "SSC");
            put("", "CIL ME");
            put("11812", "SSC JE ME");
            put("8486", "GATE ME");
            put("", "SSC JE EE");
            put("8487", "GATE EE");
            put("8488", "GATE EC");
            put("10563", "BSNL TTA");
            put("", "CIL CE");
            put("", "SSC JE CE");
            put("8490", "GATE CE");
            put("8489", "GATE CS");
            put("25892", "Delhi Police");
            put("30476", "ECIL");
            put("30481", "PSPCL");
            put("", "PNRD Assam");
            put("2390", "Aptitude");
            put("30556", "HSSC");
            put("30557", "Haryana Police");
            put("25922", "GATE IN");
            put("30565", "TET");
            put("30570", "UPPRPB");
            put("25922", "GATE IN");
            put("30573", "Defence");
            put("30574", "Airforce Group X");
            put("30575", "Airforce Group Y");
            put("30490", "AFCAT");
            put("30720", "AAI");
            put("30721", "BSPHCL");
            put("30740", "Vizag Steel");
            put("", "Junior Trainee");
            put("30769", "UPPCL");
            put("30774", "APPSC");
            put("30924", "Food Corporation of India");
            put("30944", "Central Warehousing Corporation");
            // Some IDs used in categorySubjects, such as 109644 in the UPPSC and RPSC lists, have
            // no entry in this map, so resolving them to a name returns null. The ECIL and
            // Aptitude exams map to an empty string there and carry no category IDs at all.
            put("94573", "BPSSC");
            put("109563", "UPPSC");
            put("96370", "Engineering Entrance Exams");

        }
    };


    // Exam ID → comma-separated category IDs
    public static HashMap<String, String> categorySubjects = new HashMap<String, String>() {
        {
            // Bank PO
            put("557569e82a39650f6f395648", "8476,8482,8483,8484,8480,8479");
            // Bank SO
            put("584ff379e9f131060a2edbfd", "11918,8482,8483,8484,8480,8479");
            // Bank Clerk
            put("568a751185111b4193101100", "8477,8482,8483,8484,8480,8479");
            // RBI
            put("5796d79e9389865c92bf0806", "10562,8482,8483,8484,8480,8479");
            // Insurance
            put("568a752485111b4193101101", "8475,8482,8483,8484,8480,8479");
            // Railways
            put("569c9730995a2d097081cf8a", "25897,8483,8484,8480,8479");
            // SSC
            put("566947a4a7b57b398faca54b", "8474,8482,8483,8484,8480,8479");

            // CIL ME
            put("5878cda4995a2d421d498df2", "28229,8482,8483,8484,8480,8479");
            // SSC JE ME
            put("57fe2e4f03282162c9764bee", "28229,8483,8484,8480,8479");
            // GATE ME
            put("55a57ad3a7b57b49e58559ed", "28229");
            // SSC JE EE
            put("57ff175ee9f131722fde54d6", "8482,8484,8480,8479");
            // GATE EE
            put("55a57ad3a7b57b49e58559ee", "28231");
            // GATE EC
            put("55a5784fa7b57b49a29e2125", "28232");
            // BSNL TTA
            put("578f5618995a2d5b4c3f6e9a", "28231,28232,8480,8479");
            // CIL CE
            put("5878cdbc995a2d421d498e6f", "28230,8482,8483,8484,8480,8479");
            // SSC JE CE
            put("58135074adafff45a35a5103", "28230,8484,8480,8479");
            // GATE CE
            put("557af9de0ea5ce31f052918a", "28230");
            // GATE CS
            put("561664f8cac3ae28e5213e87", "28233");

            // Delhi Police
            put("599d488ce07ce03233deaeb3", "8480,8479");
            // ECIL
            put("5a292959df2a2b47cb968c36", "");
            // PSPCL
            put("5a44daa19832316e1e9949aa", "28229,8482,8484,8480,8479");
            // PNRD ASSAM
            put("5a44dac39832316e1e99569b", "8480,8479");
            // Aptitude
            put("557202abf460b5234f6e1092", "");
            // HSSC
            put("5adb2b978c88313693a1381f", "30556,30557,8480,8479,8484");
            // GATE IN
            put("557af9de0ea5ce31f0529184", "28232,25922");
            // TET
            put("5aec5bba4de2937b6137c15e", "30565,8482,8483,8484,8480,8479");
            // GATE PI
            put("5b0bb783dcf9b431ddc6f9a1", "30569,28229");
            // Defence
            put("5b4c737642788f455fbfddfa", "30573,30574,30575,8482,8483,8484,8480,8479,30490");
            // AAI
            put("5b630f6371e27d5a69f93e83", "30722,8482,8483,8484,8480,8479");
            // BSPHCL
            put("5b5ad01e678ec03c74fec210", "30721,8482,8483,8484,28231,28230");
            // Vizag Steel
            put("5ba1f08785c07f0c41568ec6", ",8483,8482,8484,28231,28229,8479");
            // UPPCL
            put("5bf504b015ffa80cc1e3c34b", "28231,28233,28230,28232,8480,8484,109644");
            // APPSC
            put("5c07d3d326dc590ccb50a833", "28231,28229,28230,2402");
            // Food Corporation of India
            put("5c658593fdb8bb4ca1e73113", "8482,8484,8483");
            // Central Warehousing Corporation
            put("5c6c0368fdb8bb1f1f25e9b2", "8482,8484,8483,2402");

            // BPSSC
            put("5d6e178efdb8bb3fb66c011a", "8483,8484,8482,2402,8480,8479,109644");
            // UPPSC
            put("5daefd1ef60d5d3b5cee0684", "109644,8479,2402,8480");

            // Engineering Entrance Exams
            put("5d696345fdb8bb52cebf7fc6", "109982,109983,109984");

            // CIL EE
            put("5878cdd2995a2d421d498ea1", "28231,8482,8483,8484,8480,8479");
            // MPPSC
            put("5ddb85e1f60d5d2b07a5dc4a", "127194,127195");
            // RPSC
            put("5d9f2583f60d5d4bad4ccab7", "109644,127196");
            // UPSC
            put("5de50dd0f60d5d23ec82199e", "8480,8484");
        }
    };

    /**
     * A boxed Boolean fixed at false. The reference is final and set to a non-null value, so
     * unboxing it cannot throw.
     */
    public static final Boolean defaultFeatureFlag = false;
    /**
     * Boxed bounds, with minItems (10) below maxItems (100). Nothing in this class checks a count
     * against them, so any caller that uses them must apply the range itself.
     */
    public static final Integer maxItems = 100;
    public static final Integer minItems = 10;

    /**
     * A static nested class, so its tables are initialized on the first use of ExamData2,
     * separately from CourseCatalog's own fields, and reading them needs no outer instance. Its
     * fields are final, so the references are fixed, but the collections they point to can still
     * be modified.
     */
    public static class ExamData2 {

        /** Featured course IDs. */
        public static final HashSet<String> featuredCourseIds = new HashSet<String>() {{
            // Its one ID is also a key in courseNames, so this featured course has a display name.
            add("55b0bf0c0ea5ce1d9aedabf8"); // Current Affairs Course
        }};

        /** Course ID → display name. */
        public static final HashMap<String, String> courseNames = new HashMap<String, String>() {{
            // Only three courses are named here. Any other course ID returns null from this map.
            put("557af9de0ea5ce31f052918b", "GK & Current Affairs");
            put("55d44abaec7b2f0c210043c1", "Aptitude");
            put("55b0bf0c0ea5ce1d9aedabf8", "Current Affairs Course");
        }};

        /** Course ID → exam ID. */
        public static final Map<String, String> courseToSubject = new HashMap<String, String>() {{
            // Only the Aptitude course has an exam link; every other course ID returns null. The
            // linked exam maps to an empty string in categorySubjects, so following the link
            // yields no category IDs.
            put("55d44abaec7b2f0c210043c1", "557202abf460b5234f6e1092"); // Aptitude → Aptitude exam
        }};

        static {
            // Built and discarded; never stored
            new HashMap<String, Integer>() {{
                put("568a751185111b4193101100", 0);
            }};
        }

        /** Exam IDs grouped by super group. */
        public static final LinkedHashMap<String, List<String>> groupedCategories =
            new LinkedHashMap<String, List<String>>() {{
                // LinkedHashMap keeps insertion order, so iteration gives the groups in the order
                // they are put here, from Banking and Insurance through Others. Each ArrayList
                // keeps its exams in listed order as well. Each grouped ID has a name in
                // subjectNames. Some, such as NABARD and DMRC, have no entry in categorySubjects,
                // so a category lookup for them returns null.
                put("Banking and Insurance", new ArrayList<String>() {{
                    add("568a751185111b4193101100"); // Bank Clerk
                    add("557569e82a39650f6f395648"); // Bank PO
                    add("584ff379e9f131060a2edbfd"); // Bank SO
                    add("568a752485111b4193101101"); // Insurance
                    add("5796d79e9389865c92bf0806"); // RBI
                    add("5ac6639aad8d80178332ba4c"); // NABARD
                    add("5c6c0368fdb8bb1f1f25e9b2"); // Central Warehousing Corporation
                }});
                put("SSC and Railways", new ArrayList<String>() {{
                    add("566947a4a7b57b398faca54b"); // SSC
                    add("569c9730995a2d097081cf8a"); // Railways
                    add("599d488ce07ce03233deaeb3"); // Delhi Police
                    add("5b17d86c34990d0c28c62fa0"); // UPPRPB
                    add("5adb2b978c88313693a1381f"); // HSSC
                    add("5b4c737642788f455fbfddfa"); // Defence
                    add("5c658593fdb8bb4ca1e73113"); // Food Corporation of India
                    add("5d6e178efdb8bb3fb66c011a"); // BPSSC
                }});
                put("JEE and NEET", new ArrayList<String>() {{
                    add("5d696345fdb8bb52cebf7fc6"); // Engineering Entrance Exams
                }});
                // Aptitude sits in this group even though it has its own course link in
                // courseToSubject. Nothing checks that an exam ID appears in only one group.
                put("Engineering", new ArrayList<String>() {{
                    add("55a57ad3a7b57b49e58559ed"); // GATE ME
                    add("5878cda4995a2d421d498df2"); // CIL ME
                    add("57fe2e4f03282162c9764bee"); // SSC JE ME
                    add("55a57ad3a7b57b49e58559ee"); // GATE EE
                    add("57ff175ee9f131722fde54d6"); // SSC JE EE
                    add("55a5784fa7b57b49a29e2125"); // GATE EC
                    add("578f5618995a2d5b4c3f6e9a"); // BSNL TTA
                    add("557af9de0ea5ce31f052918a"); // GATE CE
                    add("5878cdbc995a2d421d498e6f"); // CIL CE
                    add("58135074adafff45a35a5103"); // SSC JE CE
                    add("561664f8cac3ae28e5213e87"); // GATE CS
                    add("557202abf460b5234f6e1092"); // Aptitude
                    add("5a292959df2a2b47cb968c36"); // ECIL
                    add("5a44daa19832316e1e9949aa"); // PSPCL
                    add("5a6ee4cfc4d5c00f816f25b4"); // DMRC
                    add("5a794c8c3e88a20f7fb855a4"); // ISRO
                    add("5aa0d4675b6033209827c6f1"); // LMRC
                    add("557af9de0ea5ce31f0529184"); // GATE IN
                    add("5b0bb783dcf9b431ddc6f9a1"); // GATE PI
                    add("5b630f6371e27d5a69f93e83"); // AAI
                    add("5b5ad01e678ec03c74fec210"); // BSPHCL
                    add("5ba1f08785c07f0c41568ec6"); // Vizag Steel
                    add("5bf504b015ffa80cc1e3c34b"); // UPPCL
                    add("5c07d3d326dc590ccb50a833"); // APPSC
                    add("5878cdd2995a2d421d498ea1"); // CIL EE
                }});
                put("Civil Services", new ArrayList<String>() {{
                    add("5daefd1ef60d5d3b5cee0684"); // UPPSC
                    add("5de50dd0f60d5d23ec82199e"); // UPSC
                    add("5ddb85e1f60d5d2b07a5dc4a"); // MPPSC
                    add("5d9f2583f60d5d4bad4ccab7"); // RPSC
                }});
                put("Teaching", new ArrayList<String>() {{
                    add("5aec5bba4de2937b6137c15e"); // TET
                }});
                put("Others", new ArrayList<String>() {{
                    add("5a44dac39832316e1e99569b"); // PNRD ASSAM
                }});
            }};

        /**
         * A membership set of exam IDs: contains runs in constant time, and no order is kept. Each
         * ID here has a name in subjectNames. Several grouped exams are not in the set, among them
         * Bank PO, Bank Clerk, SSC, Railways, Aptitude and GATE ME, EE, EC and CE, so a contains
         * check returns false for them.
         */
        public static final HashSet<String> activeSubjectIds = new HashSet<String>() {{
            add("568a752485111b4193101101"); // Insurance
            add("561664f8cac3ae28e5213e87"); // GATE CS
            add("578f5618995a2d5b4c3f6e9a"); // BSNL TTA
            add("5796d79e9389865c92bf0806"); // RBI
            add("57fe2e4f03282162c9764bee"); // SSC JE ME
            add("57ff175ee9f131722fde54d6"); // SSC JE EE
            add("58135074adafff45a35a5103"); // SSC JE CE
            add("584ff379e9f131060a2edbfd"); // Bank SO
            add("5878cda4995a2d421d498df2"); // CIL ME
            add("5878cdbc995a2d421d498e6f"); // CIL CE
            add("599d488ce07ce03233deaeb3"); // Delhi Police
            add("5a292959df2a2b47cb968c36"); // ECIL
            add("5a44daa19832316e1e9949aa"); // PSPCL
            add("5a44dac39832316e1e99569b"); // PNRD ASSAM
            add("5a6ee4cfc4d5c00f816f25b4"); // DMRC
            add("5a794c8c3e88a20f7fb855a4"); // ISRO
            add("5aa0d4675b6033209827c6f1"); // LMRC
            add("5ac6639aad8d80178332ba4c"); // NABARD
            add("5adb2b978c88313693a1381f"); // HSSC
            add("557af9de0ea5ce31f0529184"); // GATE IN
            add("5aec5bba4de2937b6137c15e"); // TET
            add("5b17d86c34990d0c28c62fa0"); // UPPRPB
            add("5b0bb783dcf9b431ddc6f9a1"); // GATE PI
            add("5b4c737642788f455fbfddfa"); // Defence
            add("5b630f6371e27d5a69f93e83"); // AAI
            add("5b5ad01e678ec03c74fec210"); // BSPHCL
            add("5ba1f08785c07f0c41568ec6"); // Vizag Steel
            add("5bf504b015ffa80cc1e3c34b"); // UPPCL
            add("5c07d3d326dc590ccb50a833"); // APPSC
            add("5c658593fdb8bb4ca1e73113"); // Food Corporation of India
            add("5c6c0368fdb8bb1f1f25e9b2"); // Central Warehousing Corporation
            add("5d6e178efdb8bb3fb66c011a"); // BPSSC
            add("5daefd1ef60d5d3b5cee0684"); // UPPSC
            add("5de50dd0f60d5d23ec82199e"); // UPSC
            add("5d696345fdb8bb52cebf7fc6"); // Engineering Entrance Exams
            add("5878cdd2995a2d421d498ea1"); // CIL EE
            add("5ddb85e1f60d5d2b07a5dc4a"); // MPPSC
            add("5d9f2583f60d5d4bad4ccab7"); // RPSC
        }};

        /**
         * Exam ID to display name, and the name source for the IDs in groupedCategories and
         * activeSubjectIds. It also names exams that have no category list in categorySubjects,
         * such as ISRO, and returns null for an unknown ID.
         */
        public static final Map<String, String> subjectNames = new HashMap<String, String>() {{
            put("557569e82a39650f6f395648", "Bank PO");
            put("55a5784fa7b57b49a29e2125", "GATE EC");
            put("55a57ad3a7b57b49e58559ee", "GATE EE");
            put("557202abf460b5234f6e1092", "Aptitude");
            put("55a57ad3a7b57b49e58559ed", "GATE ME");
            put("566947a4a7b57b398faca54b", "SSC");
            put("568a752485111b4193101101", "Insurance");
            put("561664f8cac3ae28e5213e87", "GATE CS");
            put("568a751185111b4193101100", "Bank Clerk");
            put("569c9730995a2d097081cf8a", "Railways");
            put("557af9de0ea5ce31f052918a", "GATE CE");
            put("578f5618995a2d5b4c3f6e9a", "BSNL TTA");
            put("5796d79e9389865c92bf0806", "RBI");
            put("57fe2e4f03282162c9764bee", "SSC JE ME");
            put("57ff175ee9f131722fde54d6", "SSC JE EE");
            put("58135074adafff45a35a5103", "SSC JE CE");
            put("584ff379e9f131060a2edbfd", "Bank SO");
            put("5878cda4995a2d421d498df2", "CIL ME");
            put("5878cdbc995a2d421d498e6f", "CIL CE");
            put("599d488ce07ce03233deaeb3", "Delhi Police");
            put("5a292959df2a2b47cb968c36", "ECIL");
            put("5a44daa19832316e1e9949aa", "PSPCL");
            put("5a44dac39832316e1e99569b", "PNRD ASSAM");
            put("5a6ee4cfc4d5c00f816f25b4", "DMRC");
            put("5a794c8c3e88a20f7fb855a4", "ISRO");
            put("5aa0d4675b6033209827c6f1", "LMRC");
            put("5ac6639aad8d80178332ba4c", "NABARD");
            put("5adb2b978c88313693a1381f", "HSSC");
            put("557af9de0ea5ce31f0529184", "GATE IN");
            put("5aec5bba4de2937b6137c15e", "TET");
            put("5b17d86c34990d0c28c62fa0", "UPPRPB");
            put("5b0bb783dcf9b431ddc6f9a1", "GATE PI");
            put("5b4c737642788f455fbfddfa", "Defence");
            put("5b630f6371e27d5a69f93e83", "AAI");
            put("5b5ad01e678ec03c74fec210", "BSPHCL");
            put("5ba1f08785c07f0c41568ec6", "Vizag Steel");
            put("5bf504b015ffa80cc1e3c34b", "UPPCL");
            put("5c07d3d326dc590ccb50a833", "APPSC");
            put("5c658593fdb8bb4ca1e73113", "Food Corporation of India");
            put("5c6c0368fdb8bb1f1f25e9b2", "Central Warehousing Corporation");
            put("5d6e178efdb8bb3fb66c011a", "BPSSC");
            put("5daefd1ef60d5d3b5cee0684", "UPPSC");
            put("5de50dd0f60d5d23ec82199e", "UPSC");
            put("5d696345fdb8bb52cebf7fc6", "Engineering Entrance Exams");
            put("5878cdd2995a2d421d498ea1", "CIL EE");
            put("5ddb85e1f60d5d2b07a5dc4a", "MPPSC");
            put("5d9f2583f60d5d4bad4ccab7", "RPSC");
        }};

        /** Exam ordering; empty. */
        public static final LinkedHashMap<String, Integer> examOrder = new LinkedHashMap<String, Integer>() {{
        }};
    }

}
