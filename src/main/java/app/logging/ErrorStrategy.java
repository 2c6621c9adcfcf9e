/*
 * Declares two error strategies, OnErrorDiscard with ordinal 0 and OnErrorRecover with ordinal 1.
 */
package app.logging;

public enum ErrorStrategy {
	OnErrorDiscard,
	OnErrorRecover;

	ErrorStrategy() {
	}
}
