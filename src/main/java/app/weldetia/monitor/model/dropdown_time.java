package app.weldetia.monitor.model;

/**
 * A duration-unit entry of a dropdown; Adapter_project_task declares a list of these.
 */
public class dropdown_time {
}
