package util;

/**
 * Options of a task continuation. It carries no values: DispatchRunnable takes it only to tell
 * its kind-15 constructor apart, and callers may pass null.
 */
public final class OptionsHolder {
}
