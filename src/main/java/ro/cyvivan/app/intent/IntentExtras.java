package ro.cyvivan.app.intent;

/**
 * Class containing constants for the request keys used between activities
 */
public class IntentExtras {

    /**
     * All the extras constants for CvSearch activities
     */
    public static final class CvSearch {
        /**
         * Extra keys for passing search filters between activities. Sender and receiver must use
         * the same string, so changing a value changes the key on both sides.
         */
        public static final String FILTER_TYPE = "type";
        public static final String FILTER_DOMAINS = "domains";
        public static final String FILTER_AGE = "age";
        public static final String FILTER_EXPERIENCE = "experience";
        public static final String FILTER_LANGUAGES = "languages";
        public static final String FILTER_LANGUAGES_EXTRA = "languages_extra";
        public static final String FILTER_KEYWORDS = "keywords";
        public static final String FILTER_LOCATIONS = "locations";
    }

    /**
     * All the extras constants for the Folder page
     */
    public static final class Folder {
        /**
         * Extra keys for the folder page. All values share the folder_ prefix; the activities that
         * put and read an extra must agree on each string.
         */
        public static final String ID = "folder_id";
        public static final String NAME = "folder_name";
        public static final String STATUS_ID = "folder_status_id";
        public static final String STATUS_NAME = "folder_status_name";
        public static final String POSITION = "folder_position";
        public static final String CANDIDATE = "folder_candidate";
        public static final String OPERATION_PERFORMED = "folder_operation_performed";
    }

}
