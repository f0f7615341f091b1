/*
 * Hook that changes text before it is MD5-hashed.
 */
package com.fenrito.android.platform.security;

/**
 * 盐值算法接口
 */
public interface ISaltAlgorithm {

    String addSalt(String content);
}
