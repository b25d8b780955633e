/*
 * Keeps a growable byte sequence in a list of boxed values and uses it as a FIFO queue: write and
 * enqueue append at the end, while read and dequeue copy bytes from the front and then remove
 * them. Index methods edit single positions. Search methods scan for a byte, a byte sequence, or
 * the first byte a MemoryBufferFilter accepts. getBuffer copies the contents into a new array, so
 * changing that array does not change the buffer.
 */
package com.utils;

import java.util.ArrayList;
import java.util.List;

public class MemoryBuffer {
    private List<Byte> list = new ArrayList<Byte>();

    public byte[] getBuffer(){
        byte[] buffer = new byte[list.size()];
        for(int i=0; i<list.size(); i++)buffer[i] = list.get(i);
        return buffer;
    }

    public void insertAt(int index,byte element)
    {
        list.add(index,element);
    }
    public void removeAt(int index)
    {
        list.remove(index);
    }
    public byte get(int index)
    {
        return list.get(index);
    }
    public void set(int index,byte element)
    {
        list.set(index,element);
    }

    public void removeRange(int fromIndex, int count)
    {
        // toIndex only limits how many removals happen; the loop also stops once fromIndex reaches
        // the end, so a count past the end removes only what is there.
        int toIndex = fromIndex+count;
        // elements shift left after each removal, so keep removing at fromIndex
        for(int i=fromIndex;i<toIndex && fromIndex<list.size();i++)
        {
            removeAt(fromIndex);
        }
    }

    //reads and removes
    public byte[] read(int count)
    {
        // Clamps the request to what is stored, e.g. read(10) on 4 bytes returns a 4-byte array
        // and empties the buffer.
        int readLength = Math.min(count,list.size());

        byte[] buffer = new byte[readLength];
        for(int i=0;i<readLength;i++){
            buffer[i] = list.get(i);
        }
        removeRange(0,readLength);
        return buffer;
    }

    public void write(byte[] array)
    {
        for(int i=0; i<array.length; i++){
            list.add(array[i]);
        }
    }

    public byte[] dequeue(int length){
        return read(length);
    }

    public void enqueue(byte[] buffer){
        write(buffer);
    }

    public void clear(){
        list.clear();
    }

    public int length(){
        return list.size();
    }

    public int indexOf(byte b){
        return list.indexOf(b);
    }

    public int indexOf(byte b, int fromIndex){
        for(int i=fromIndex; i<list.size(); i++){
            if(list.get(i) == b)return i;
        }
        return -1;
    }

    public int countOf(byte b){
        int matchCount = 0;
        for(int i=0; i<list.size(); i++){
            if(list.get(i) == b)matchCount++;
        }
        return matchCount;
    }

    public int indexOfArray(byte[] array){
        return indexOfArray(array,0);
    }

    public int indexOfArray(byte[] array, int fromIndex) {

        // The last start tried is size minus pattern length, so the comparison never runs past the
        // end; with 5 bytes and a 2-byte pattern, starts 0 to 3 are tried.
        for(int i=fromIndex;i<=list.size()-array.length;i++)
        {
            if(list.get(i) != array[0])continue;

            int matchCount = 0;
            for(int t=0;t<array.length;t++) {
                if (list.get(i+t) != array[t]) {
                    matchCount = 0;
                    break;
                }


                matchCount++;
            }

            // A mismatch resets matchCount to 0 and breaks, so a nonzero value means every pattern
            // byte matched.
            if(matchCount != 0){
                return i;
            }
        }
        return -1;
    }

    public int countOfArray(byte[] array) {
        int count = 0;
        for(int i=0;i<=list.size()-array.length;i++)
        {
            if(list.get(i) != array[0])continue;

            int matchCount = 0;
            for(int t=0;t<array.length;t++) {
                if (list.get(i+t) != array[t]) {
                    matchCount = 0;
                    break;
                }


                matchCount++;

            }

            if(matchCount != 0) {
                count++;
                // Jumps past the match so matches never overlap: in {1,1,1}, the pattern {1,1}
                // counts once.
                i += array.length-1;
            }
        }

        return count;
    }

    public int findIndex(MemoryBufferFilter filter){
        for(int i = 0; i < length(); i++){
            byte info =  get(i);

            if(filter.accept(info)){
                return i;
            }
        }

        return -1;
    }

    /**
     * Same scan as the other findIndex but starts at fromIndex, returning -1 if no byte from there
     * on is accepted.
     */
    public int findIndex(int fromIndex, MemoryBufferFilter filter){
        for(int i = fromIndex; i < length(); i++){
            byte info =  get(i);

            if(filter.accept(info)){
                return i;
            }
        }

        return -1;
    }
}
