package t4;

/** A tap on a link in a PDF page. */
public final class LinkEvent {
}
