/*
 * Adds query and slicing helpers to ArrayList, plus static methods that convert between primitive
 * arrays and boxed lists. Slices and filtered results are new ExtendList objects that hold the
 * same element references, while removeRange, insertAt and removeAt change this list. indexOf,
 * countOf, indexOfList and countOfList compare elements with == reference identity, not equals().
 * Filters are ExtendListFilter callbacks applied in index order. Index arguments go straight to
 * get(), so values out of range throw as ArrayList does.
 */
package com.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings({"UnusedDeclaration", "JavaDoc"})
public class ExtendList<T> extends ArrayList<T>
{
    private static final long serialVersionUID = 1L;

    // The second argument is a count, not an end index: removeRange(2, 3) deletes indexes 2, 3 and
    // 4. This override also makes ArrayList's protected method public.
    @Override
    public void removeRange(int fromIndex, int count)
    {
        super.removeRange(fromIndex, fromIndex + count);
    }

    // Copies the first count elements. A count of 0 gives an empty list, and a count larger than
    // size() throws from get().
    public ExtendList<T> take(int count)
    {
        ExtendList<T> list = new ExtendList<>();
        for (int i = 0; i < count; i++)
        {
            list.add(get(i));
        }
        return list;
    }

    // Copies from index skip to the end. A skip at or past size() gives an empty list.
    public ExtendList<T> skip(int skip)
    {
        ExtendList<T> list = new ExtendList<>();
        for (int i = skip; i < size(); i++)
        {
            list.add(get(i));
        }
        return list;
    }

    // takeRange(1, 2) on [a, b, c, d] returns [b, c].
    public ExtendList<T> takeRange(int fromIndex, int count)
    {
        ExtendList<T> list = new ExtendList<>();
        int toIndex = fromIndex + count;
        for (int i = fromIndex; i < toIndex; i++)
        {
            list.add(get(i));
        }
        return list;
    }

    public void addRange(Collection<? extends T> list)
    {
        super.addAll(list);
    }

    public boolean exists(ExtendListFilter<T> match)
    {
        for (int i = 0; i < size(); i++)
        {
            T info = get(i);
            if (match.accept(info))
            {
                return true;
            }
        }
        return false;
    }

    // Unlike the inherited indexOf(Object), which uses equals(), this overload compares with ==
    // from fromIndex on. It returns -1 if nothing matches or fromIndex is at or past size().
    public int indexOf(T t, int fromIndex)
    {
        for (int i = fromIndex; i < size(); i++)
        {
            if (get(i) == t)
            {
                return i;
            }
        }
        return -1;
    }

    // Counts the elements that are the very same reference as t.
    public int countOf(T t)
    {
        int matchCount = 0;
        for (int i = 0; i < size(); i++)
        {
            if (get(i) == t)
            {
                matchCount++;
            }
        }

        return matchCount;
    }

    // Finds the first start index where every element of list appears in a row. It tests the first
    // element before checking the rest, so [x, y, x, y, z] with list [x, y, z] returns 2. An empty
    // list argument throws once the loop runs.
    public int indexOfList(List<? extends T> list, int fromIndex)
    {
        for (int i = fromIndex; i <= (size() - list.size()); i++)
        {
            if (get(i) == list.get(0))
            {
                int matchCount = 0;
                for (int t = 0; t < list.size(); t++)
                {
                    if (get(i + t) != list.get(t))
                    {
                        // A mismatch sets the count back to 0, and the check below reads 0 as no
                        // match at this start.
                        matchCount = 0;
                        break;
                    }
                    matchCount++;
                }

                if (matchCount != 0)
                {
                    return i;
                }
            }
        }

        return -1;

    }

    // Counts runs that do not overlap. After a match, i jumps past it, so [x, x, x] with list [x,
    // x] gives 1, not 2.
    public int countOfList(List<? extends T> list)
    {
        int count = 0;
        for (int i = 0; i <= (size() - list.size()); i++)
        {
            if (get(i) == list.get(0))
            {
                int matchCount = 0;
                for (int t = 0; t < list.size(); t++)
                {
                    if (get(i + t) == list.get(t))
                    {
                        matchCount++;
                    }
                    else
                    {
                        matchCount = 0;
                        break;
                    }
                }

                if (matchCount != 0)
                {
                    count++;
                    // Adds size - 1 because the loop's i++ adds the last 1.
                    i += list.size() - 1;
                }
            }
        }
        return count;
    }

    // Returns the index of the first element the filter accepts, or -1. The overload below starts
    // at fromIndex.
    public int findIndex(ExtendListFilter<T> filter)
    {
        for (int i = 0; i < size(); i++)
        {
            T info = get(i);
            if (filter.accept(info))
            {
                return i;
            }
        }
        return -1;
    }

    public int findIndex(int fromIndex, ExtendListFilter<T> filter)
    {
        for (int i = fromIndex; i < size(); i++)
        {
            T info = get(i);
            if (filter.accept(info))
            {
                return i;
            }
        }
        return -1;
    }

    // Returns null both when nothing matches and when the first match is itself null.
    public T find(ExtendListFilter<T> filter)
    {
        for (int i = 0; i < size(); i++)
        {
            T info = get(i);
            if (filter.accept(info))
            {
                return info;
            }
        }
        return null;
    }

    // Accepted elements keep their original order.
    public ExtendList<T> findAll(ExtendListFilter<T> filter)
    {
        ExtendList<T> list = new ExtendList<>();
        for (int i = 0; i < size(); i++)
        {
            T info = get(i);
            if (filter.accept(info))
            {
                list.add(info);
            }
        }
        return list;
    }

    public void insertAt(int index, T element)
    {
        add(index, element);
    }

    // Calls remove(int), so on an Integer list this removes by position and not by value.
    public void removeAt(int index)
    {
        remove(index);
    }

    /**
     * byte[] 转为 ExtendList<Byte>
     *
     * @param array 原始 byte[] 数组
     * @return 返回装换后的结果
     */
    public static ExtendList<Byte> byteToList(byte[] array)
    {
        ExtendList<Byte> list = new ExtendList<>();
        for (byte element : array)
        {
            list.add(element);
        }
        return list;
    }

    /**
     * ExtendList<Byte> 转为 byte[]
     *
     * @param list 原始集合
     * @return 返回装换后的结果
     */
    public static byte[] byteToArray(ExtendList<Byte> list)
    {
        // Each element is unboxed when assigned, so a null entry throws NullPointerException. The
        // same holds for the other *ToArray methods.
        byte[] array = new byte[list.size()];
        for (int i = 0; i < list.size(); i++)
        {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * int[] 转为 ExtendList<Integer>
     *
     * @param array 原始 int[] 数组
     * @return 返回装换后的结果
     */
    public static ExtendList<Integer> intToList(int[] array)
    {
        ExtendList<Integer> list = new ExtendList<>();
        for (int element : array)
        {
            list.add(element);
        }
        return list;
    }

    /**
     * ExtendList<Integer> 转为 int[]
     *
     * @param list 原始集合
     * @return 返回装换后的结果
     */
    public static int[] intToArray(ExtendList<Integer> list)
    {
        int[] array = new int[list.size()];
        for (int i = 0; i < list.size(); i++)
        {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * float[] 转为 ExtendList<Float>
     *
     * @param array 原始 float[] 数组
     * @return 返回装换后的结果
     */
    public static ExtendList<Float> floatToList(float[] array)
    {
        ExtendList<Float> list = new ExtendList<>();
        for (float element : array)
        {
            list.add(element);
        }
        return list;
    }

    /**
     * ExtendList<Float> 转为 float[]
     *
     * @param list 原始集合
     * @return 返回装换后的结果
     */
    public static float[] floatToArray(ExtendList<Float> list)
    {
        float[] array = new float[list.size()];
        for (int i = 0; i < list.size(); i++)
        {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * double[] 转为 ExtendList<Double>
     *
     * @param array 原始 double[] 数组
     * @return 返回装换后的结果
     */
    public static ExtendList<Double> doubleToList(double[] array)
    {
        ExtendList<Double> list = new ExtendList<>();
        for (double element : array)
        {
            list.add(element);
        }
        return list;
    }

    /**
     * ExtendList<Double> 转为 double[]
     *
     * @param list 原始集合
     * @return 返回装换后的结果
     */
    public static double[] doubleToArray(ExtendList<Double> list)
    {
        double[] array = new double[list.size()];
        for (int i = 0; i < list.size(); i++)
        {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * short[] 转为 ExtendList<Short>
     *
     * @param array 原始 short[] 数组
     * @return 返回装换后的结果
     */
    public static ExtendList<Short> shortToList(short[] array)
    {
        ExtendList<Short> list = new ExtendList<>();
        for (short element : array)
        {
            list.add(element);
        }

        return list;
    }

    /**
     * ExtendList<Short> 转为 short[]
     *
     * @param list 原始集合
     * @return 返回装换后的结果
     */
    public static short[] shortToArray(ExtendList<Short> list)
    {
        short[] array = new short[list.size()];
        for (int i = 0; i < list.size(); i++)
        {
            array[i] = list.get(i);
        }

        return array;
    }
}
