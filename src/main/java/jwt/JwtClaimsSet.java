/*
 * Holds JWT claims in insertion order and serializes them to JSON in json-smart's COMPRESSION
 * style. getAudience() reads "aud" as a list of strings and reports any other shape as a
 * ParseException. toString() reuses getAudience() to write "aud" as a plain string when it has one
 * value and as an array when it has several, writes Date values as epoch seconds and leaves out
 * nulls. Equality and hash codes depend only on the claim map.
 */
package jwt;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class JwtClaimsSet
implements Serializable {

    public static final int ZERO = 0;
    public final LinkedHashMap claims;

    static {
        HashSet registeredClaimsNames = new HashSet();
        registeredClaimsNames.add("iss");
        registeredClaimsNames.add("sub");
        registeredClaimsNames.add("aud");
        registeredClaimsNames.add("exp");
        registeredClaimsNames.add("nbf");
        registeredClaimsNames.add("iat");
        registeredClaimsNames.add("jti");
        Collections.unmodifiableSet(registeredClaimsNames);
    }

    public JwtClaimsSet(Map map) {
        claims = new LinkedHashMap();
        // Entries are copied into a new map, so later changes to the passed map do not reach this
        // set; a null map fails in putAll.
        claims.putAll(map);
    }

    public final List getAudience()
    throws ParseException {
        String[] audience;
        // A missing claim and a claim stored as null both give null.
        if (claims.get("aud") == null) {
            audience = null;
        } else {
            List list;
            try {
                // A stored value that is not a List, such as a single String, throws
                // ClassCastException here and is reported as a ParseException at offset 0.
                list = (List)claims.get("aud");
            }
            catch (ClassCastException classCastException) {
                throw new ParseException("The \"aud\" claim is not a list / JSON array", 0);
            }
            audience = new String[list.size()];
            for (int i = 0; i < audience.length; ++i) {
                try {
                    // A null element passes the cast and appears as null in the result; any
                    // non-string element fails the whole call.
                    audience[i] = (String)list.get(i);
                }
                catch (ClassCastException classCastException) {
                    throw new ParseException("The \"aud\" claim is not a list / JSON array of strings", 0);
                }
            }
        }
        if (audience == null) {
            return null;
        }
        return Collections.unmodifiableList(Arrays.asList(audience));
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof JwtClaimsSet)) {
            return false;
        }
        JwtClaimsSet jwtClaimsSet = (JwtClaimsSet)object;
        // LinkedHashMap equality ignores order, so the same claims added in a different order
        // compare equal.
        return Objects.equals(claims, jwtClaimsSet.claims);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(claims);
    }

    @Override
    public final String toString() {
        HashMap hashMap = new HashMap();
        LinkedHashMap linkedHashMap = claims;
        Iterator iterator = linkedHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            List list;
            Map.Entry entry = (Map.Entry)iterator.next();
            if (entry.getValue() instanceof Date) {
                Date date = (Date)entry.getValue();
                // Dates become whole epoch seconds, e.g. 1500 ms gives 1. This branch runs before
                // the "aud" check, so a Date audience is written as a number.
                hashMap.put(entry.getKey(), date.getTime() / 1000);
                continue;
            }
            if ("aud".equals(entry.getKey())) {
                Object obj = linkedHashMap.get("aud");
                if (obj instanceof String) {
                    list = Collections.singletonList((String)obj);
                } else {
                    try {
                        list = getAudience();
                    }
                    catch (ParseException parseException) {
                        list = Collections.emptyList();
                    }
                    // An unparsable or null audience becomes an empty list, and the claim is then
                    // left out.
                    if (list == null) {
                        list = Collections.emptyList();
                    }
                }
                if (list == null || list.isEmpty()) continue;
                // One audience is written as a plain string, e.g. ["a"] becomes "a"; two or more
                // are written as an array.
                if (list.size() == 1) {
                    hashMap.put("aud", list.get(0));
                    continue;
                }
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(list);
                hashMap.put("aud", arrayList);
                continue;
            }
            if (entry.getValue() == null) continue;
            hashMap.put(entry.getKey(), entry.getValue());
        }
        // hashMap is a plain HashMap, so the output order need not follow claim order.
        return JSONObject.toJSONString(hashMap, JSONValue.COMPRESSION);
    }
}
