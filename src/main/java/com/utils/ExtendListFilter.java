package com.utils;

public interface ExtendListFilter<T>
{
    /**
     * Test that ExtendList's search methods apply to each element in turn.
     */
    boolean accept(T item);
}
