// Stand-in for the CSJ ad SDK's ValueSet (no registry serves the SDK): a set of values stored under
// integer ids, made by com.bykv.l.l.l.l.bk.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {

    /** A value that is computed each time its id is read. */
    interface ValueGetter {
        Object get();
    }

    /**
     * Returns the value stored under the id, or null when there is none. A stored ValueGetter is
     * asked now, at read time, and its answer is returned.
     */
    Object get(int id);
}
