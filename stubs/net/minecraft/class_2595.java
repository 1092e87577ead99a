// Stand-in for Minecraft's ChestBlockEntity: keeps the loot table key it is given.
package net.minecraft;

import java.util.Set;

public class class_2595 extends class_2586 {
    public static final class_2591<class_2595> TYPE = class_2378.method_10230(class_7923.field_41181,
            class_2960.parse("chest"), new class_2591<>(class_2595::new, Set.of(class_2246.field_10034)));
    private class_5321<class_52> lootTable;

    public class_2595(class_2338 pos, class_2680 state) {
        super(TYPE, pos, state);
    }

    public void method_11285(class_5321<class_52> lootTable) {
        this.lootTable = lootTable;
        method_5431();
    }

    @Override
    protected void method_11014(class_11368 view) {
        // Reads and writes only the loot table key, not the items Minecraft's chest also stores.
        String id = view.method_71428("LootTable", "");
        lootTable = id.isEmpty() ? null : class_5321.method_29179(class_7924.field_50079, class_2960.parse(id));
    }

    @Override
    protected void method_11007(class_11372 view) {
        if (lootTable != null) {
            view.method_71469("LootTable", lootTable.method_29177().toString());
        }
    }
}
