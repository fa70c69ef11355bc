/*
 * Holds static flows for the employer's job list, which starts empty, and a job count, which
 * starts at zero. Each State field refers to the same flow object as its partner, not to a copy.
 */
package ro.cyvivan.app.modules.company.myJobs.data.source;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class MyJobsStateHolder {
    public static final MutableStateFlow jobs = StateFlowKt.MutableStateFlow(new ArrayList<>());
    public static final MutableStateFlow jobsState = MyJobsStateHolder.jobs;
    public static final MutableStateFlow count = StateFlowKt.MutableStateFlow(0);
    public static final MutableStateFlow countState = MyJobsStateHolder.count;
}
