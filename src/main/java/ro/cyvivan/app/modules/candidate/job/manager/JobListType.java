/*
 * Lists the job list kinds and maps each one to the path suffix of its API endpoint.
 */
package ro.cyvivan.app.modules.candidate.job.manager;

public enum JobListType {
    FRESH(1),
    SAVED(2),
    APPLIED(3),
    COMPANY(4),
    DETAIL(5);

    private int type;

    JobListType(int type) {
        this.type = type;
    }

    public String getApiEndpoint() {
        String endpoint;

        // The switch runs on the numeric code, so SAVED (2) gives "/saved"; FRESH (1) and any code
        // not listed resolve to "/fresh".
        switch (type) {
            case 2:
                endpoint = "/saved";
                break;
            case 3:
                endpoint = "/applied";
                break;
            case 4:
                endpoint = "/company";
                break;
            case 5:
                endpoint = "/detail";
                break;
            default:
                endpoint = "/fresh";
                break;
        }

        return endpoint;
    }
}
