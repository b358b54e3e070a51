// Stand-in for the platform runtime.
package kd.bos.dataentity.entity;

public record LocaleString(String text) {
    @Override
    public String toString() { return text; }
}
