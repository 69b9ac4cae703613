package net.minecraft;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Stand-in for Minecraft's TagKey, holding its member ids (the game reads them from data packs). */
public final class class_6862<T> {
    private final class_2960 id;
    private final Set<class_2960> members;

    public class_6862(class_2960 id, String... members) {
        this.id = id;
        this.members = Stream.of(members).map(class_2960::method_60654).collect(Collectors.toSet());
    }

    public boolean contains(class_2960 memberId) { return members.contains(memberId); }

    public class_2960 id() { return id; }
}
