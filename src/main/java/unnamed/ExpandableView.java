package unnamed;

/**
 * Marks a View whose expanded state ExpandableStateHelper keeps; the helper calls no members.
 */
public interface ExpandableView {
}
