package com.zendera.module_base.listener.umeng;

/**
 * What a share sends.
 */
public enum ShareContentType {
    IMAGE
}
