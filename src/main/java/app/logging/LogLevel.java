/*
 * Declares five log levels, from LevelDebug with ordinal 0 to LevelNone with ordinal 4.
 */
package app.logging;

public enum LogLevel {
	LevelDebug,
	LevelInfo,
	LevelWarning,
	LevelError,
	LevelNone;

	LogLevel() {
	}
}
