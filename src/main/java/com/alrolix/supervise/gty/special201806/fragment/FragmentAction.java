/*
 * Kept at runtime and allowed only on types, so a fragment class's action strings can be read by
 * reflection.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * 此注解用于控制具体的Fragment所响应的Action
 * 可以响应多个，无严格生效情况
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface FragmentAction {
    String[] action();
}
