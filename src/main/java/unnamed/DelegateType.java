package unnamed;

/** A delegate kind; NoOpDelegate is the one that does nothing. */
public interface DelegateType {
}
