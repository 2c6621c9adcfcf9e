package app.sequence;

/**
 * Holds no members of its own and only places the sequence helpers under AppUtils in the class
 * chain.
 */
public class SequenceBase extends k3.AppUtils {}
