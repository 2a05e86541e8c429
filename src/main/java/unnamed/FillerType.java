package unnamed;

/** A filler kind; NoOpFiller is the one that does nothing. */
public interface FillerType {
}
