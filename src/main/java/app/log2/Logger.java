/*
 * Provides one process-wide logger chosen by class name: the system property "logger" takes
 * precedence over LoggerSettings.defaultLoggerClass, and the named class is loaded reflectively
 * and built through its no-argument constructor. Subclasses implement the abstract logging methods
 * and getDelegate, and callers of getLogger receive that delegate rather than the instance itself.
 * If loading or construction fails with one of the caught exceptions, a DefaultLogger takes the
 * slot and records the fallback through its own logMessage.
 */
package app.log2;

import app.logimpl.DefaultLogger;
import app.logimpl.LoggerSettings;

import java.io.Serializable;
import java.security.AccessControlException;

/**
 * 日志抽象类，实例化失败时使用 DefaultLogger
 */
public abstract class Logger {
    /**
     * Public and non-final, so code elsewhere can replace it; getLogger only fills it while it is
     * null.
     */
    public static Logger instance;

    /**
     * @param clazz 未使用
     * @return 当前 logger 的委托对象
     */

    public static final Logger getLogger(Class clazz) {
        // Double-checked: the unlocked test skips locking once the logger exists, and the repeat
        // test inside the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            // sync here to avoid any redundant initialisation
            synchronized (Logger.class) {
                if (instance == null) {
                    // default logger
                    String logName = LoggerSettings.defaultLoggerClass;
                    try {
                        String name = System.getProperty("logger");
                        if (name != null) {
                            logName = name;
                        }

                        // newInstance needs an accessible no-argument constructor; for example,
                        // -Dlogger=a.b.MyLogger makes this load a.b.MyLogger instead of the
                        // default class.
                        Class loggerClass = Class.forName(logName);
                        instance = (Logger) loggerClass.newInstance();
                    } catch (IllegalAccessException e) {
                        instance = new DefaultLogger();
                        instance.logMessage("Could not instantiate logger " + logName + " using default");
                    } catch (InstantiationException e) {
                        instance = new DefaultLogger();
                        instance.logMessage("Could not instantiate logger " + logName + " using default");
                    } catch (AccessControlException e) {
                        instance = new DefaultLogger();
                        instance.logMessage("Could not instantiate logger " + logName + " using default");
                    } catch (ClassNotFoundException e) {
                        instance = new DefaultLogger();
                        instance.logMessage("Could not instantiate logger " + logName + " using default");
                    }
                }
            }
        }

        // Returns the delegate, not the instance, so every caller gets whatever DefaultLogger the
        // chosen logger exposes.
        return instance.getDelegate();
    }

    /**
     * Log a serializable object
     */

    public abstract void logObject(Serializable object);

    /**
     * Get the underlying logger
     */
    public abstract DefaultLogger getDelegate();

    /**
     * Does nothing here; only subclasses that override it react to the flag.
     */
    public void setDebugEnabled(boolean debugEnabled) {
    }

    /**
     * Log a message
     *
     * @param message The message
     */
    public abstract void logMessage(String message);

    /**
     * Log with throwable
     */
    public abstract void logWithThrowable(Serializable message, Throwable t);
}
