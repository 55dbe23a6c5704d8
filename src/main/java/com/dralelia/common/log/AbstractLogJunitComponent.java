/*
 * Gives JUnit TestCase subclasses the same log helpers as the non-test base. Each call forwards to
 * a log4j Logger named after the runtime test class, is serialized on one static lock shared by
 * every instance, and is skipped when no logger is set.
 */
package com.dralelia.common.log;

import junit.framework.TestCase;

import org.apache.log4j.Logger;

public abstract class AbstractLogJunitComponent extends TestCase
{

    private Logger _logger;

    /**
     * This is a separate static monitor from the non-test base's lock, so test logging is
     * serialized only against other test logging.
     */
    private static byte[] _loggerLock = new byte[0];

    public AbstractLogJunitComponent()
    {
	_logger = Logger.getLogger(getClass().getName());
    }

    /**
     * The name goes to TestCase before the logger is made; the logger's category still comes from
     * the class, not from this name.
     */
    public AbstractLogJunitComponent(String name)
    {
	super(name);
	_logger = Logger.getLogger(getClass().getName());
    }

    protected boolean isDebug()
    {
	if (_logger == null)
	    return false;

	return _logger.isDebugEnabled();
    }

    protected void debug(String msg)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    // Debug messages are written only when isDebug() reports the level enabled, and that check
	    // runs while the lock is held.
	    if (isDebug())
		_logger.debug(msg);
	}
    }

    protected void debug(String msg, Throwable t)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    if (isDebug())
		_logger.debug(msg, t);
	}
    }

    protected void error(String msg)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    _logger.error(msg);
	}
    }

    protected void error(String msg, Throwable t)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    _logger.error(msg, t);
	}
    }

    protected void warn(String msg)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    _logger.warn(msg);
	}
    }

    protected void warn(String msg, Throwable t)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    _logger.warn(msg, t);
	}
    }

    protected boolean isInfo()
    {
	if (_logger == null)
	    return false;

	return _logger.isInfoEnabled();
    }

    protected void info(String msg)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    _logger.info(msg);
	}
    }

    protected void info(String msg, Throwable t)
    {
	if (null == _logger)
	    return;

	synchronized (_loggerLock)
	{
	    _logger.info(msg, t);
	}
    }
}
