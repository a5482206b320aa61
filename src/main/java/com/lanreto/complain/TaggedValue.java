/*
 * Generic holder pairing a value of any type with an int code. Both fields can be changed after
 * construction, and the one-argument constructor leaves the value null.
 */
package com.lanreto.complain;

public class TaggedValue<T> {

    /**
     * 默认标签
     */
    public final static int DEFAULT_FLAG = 1;

    /**
     * 反馈信息
     */
    private T value;

    /**
     * 标记反馈信息
     */
    private int code;

    public TaggedValue(int code) {
        this.code = code;
    }

    public TaggedValue(T value, int code) {
        this.value = value;
        this.code = code;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
