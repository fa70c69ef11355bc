/*
 * Process-wide stories state: a story list that starts as an empty ArrayList and a current index
 * that starts at 0. Each flow is also exposed under a second name that refers to the same flow
 * object.
 */
package ro.cyvivan.app.modules.common.stories.data.source;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class StoriesStateHolder {
    public final static MutableStateFlow storiesList = StateFlowKt.MutableStateFlow(new ArrayList<>());
    public final static MutableStateFlow storiesListFlow = storiesList;
    public final static MutableStateFlow currentIndex = StateFlowKt.MutableStateFlow(0);
    public final static MutableStateFlow currentIndexFlow = currentIndex;
}
