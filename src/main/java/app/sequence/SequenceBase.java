package app.sequence;

/**
 * Holds no members of its own; the base of the sequence helpers.
 */
public class SequenceBase {}
