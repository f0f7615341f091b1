package com.alrolix.supervise.gty.special201806.message;

import java.io.Serializable;

/**
 * A pushed message as MessageHelper receives it.
 */
public class PushMessage implements Serializable {
}
