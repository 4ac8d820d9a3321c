package listeners;

/**
 * Receives the clicks on the rows of the radio schedule. The rows take it when they are built;
 * they call nothing on it yet.
 */
public interface OnRadioClickListener {
}
