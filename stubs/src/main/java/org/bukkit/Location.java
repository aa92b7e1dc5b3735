// Bukkit API stand-in.
package org.bukkit;

public class Location {
    private double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Ignores the world, unlike Bukkit, which stores it.
     */
    public void setWorld(World world) { }
    public double getX() { return x; }
    public void setX(double x) { this.x = x; }
    public double getY() { return y; }
    public void setY(double y) { this.y = y; }
    public double getZ() { return z; }
    public void setZ(double z) { this.z = z; }

    public Location clone() {
        return new Location(null, x, y, z);
    }
}
