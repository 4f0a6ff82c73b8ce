/* Stand-in for the Bukkit API (not the real one): a snapshot of a block. */
package org.bukkit.block;

public class BlockState {

    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
