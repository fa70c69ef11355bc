/*
 * Holds string constants naming remote config parameters and user-property experiment keys, as
 * plain static finals with no behaviour.
 */
package ro.cyvivan.app.components.remoteconfig;

public class RemoteConfig {
    /* remote config parameter keys */
    public static final String SHOW_JOB_INFO                 = "show_job_info";
    public static final String BUTTON_LAYOUT_EXPERIMENT2     = "button_layout_experiment2";

    /* user properties experiment keys */
    public static final String USERPROP_BUTTON_LAYOUT        = "job_button_layout";
    public static final String USERPROP_EXPERIMENT_1         = "experiment_1";
}
