/*
 * Stateless UI action with one shared INSTANCE. equals accepts any QueryCleared and hashCode is
 * constant, so every instance, even a newly built one, compares equal.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions;

public final class QueryCleared implements MyJobsUiAction {
    public static final QueryCleared INSTANCE = new QueryCleared();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueryCleared)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 430403322;
    }

    @Override
    public final String toString() {
        return "QueryCleared";
    }
}
