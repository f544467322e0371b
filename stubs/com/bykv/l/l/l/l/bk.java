// Stand-in for the CSJ ad SDK's ValueSet builder (no registry serves the SDK): collects values by id
// and builds a ValueSet of them.
package com.bykv.l.l.l.l;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashMap;
import java.util.Map;

public class bk {
    private final Map<Integer, Object> values = new HashMap<>();

    /** Creates an empty builder. */
    public static bk l() {
        return new bk();
    }

    public bk l(int id, boolean value) {
        return l(id, (Object) value);
    }

    public bk l(int id, int value) {
        return l(id, (Object) value);
    }

    public bk l(int id, String value) {
        return l(id, (Object) value);
    }

    public bk l(int id, ValueSet value) {
        return l(id, (Object) value);
    }

    /** The getter is stored as it is and asked each time the id is read. */
    public bk l(int id, ValueSet.ValueGetter value) {
        return l(id, (Object) value);
    }

    /** Stores any value (null included) under the id, replacing an earlier one. */
    public bk l(int id, Object value) {
        values.put(id, value);
        return this;
    }

    /** Builds a ValueSet of the values given so far; later calls on this builder do not change it. */
    public ValueSet bk() {
        final Map<Integer, Object> copy = new HashMap<>(values);
        return new ValueSet() {
            @Override
            public Object get(int id) {
                Object value = copy.get(id);
                return value instanceof ValueGetter ? ((ValueGetter) value).get() : value;
            }
        };
    }
}
