package cn.belrilia.framework.web.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the platform's controller base class: gives subclasses a logger named after them.
 */
public class ControllerSupport {

    protected final Logger logger = LoggerFactory.getLogger(getClass());
}
