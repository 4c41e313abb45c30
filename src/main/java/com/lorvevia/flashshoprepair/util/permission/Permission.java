/*
 * Immutable value that pairs a permission name with whether it was granted; two instances are
 * equal only when both fields match.
 */
package com.lorvevia.flashshoprepair.util.permission;

public class Permission {

    /**
     * Name of Permission.
     */
    public final String name;

    /**
     * State of Permission, {@code true} if it is granted, {@code false} otherwise.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;

        // name must be non-null, because both equals and hashCode dereference it.
        return granted == that.granted && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Example: granted=true gives 31*name.hashCode()+1, so the granted and denied forms of one
        // name hash differently.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                '}';
    }
}
