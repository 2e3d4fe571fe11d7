package dev.ralvavik.wordtoworld.builder;

import dev.ralvavik.wordtoworld.WordToWorld;
import dev.ralvavik.wordtoworld.utils.LanguageManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * Harfleri matrislerine göre 3D dünyaya inşa eden ve senkron bloklar diziyen
 * gelişmiş metin çizici yönetim sınıfı.
 */
public final class TextBuilderManager {

    /**
     * Gap between letters in blocks at scale 1. It is multiplied by the scale, so scale 3 leaves 3
     * blocks.
     */
    private static final int BASE_LETTER_SPACING = 1;
    /**
     * One block is placed per period, so a 100-block text takes about 200 ticks to finish.
     */
    private static final long PLACEMENT_PERIOD_TICKS = 2L; // Yaklaşık 0.1 saniye aralık

    private final WordToWorld plugin;

    public TextBuilderManager(WordToWorld plugin) {
        this.plugin = plugin;
    }

    /**
     * Verilen metni 3D dünyada kurmaya başlar (Otomatik varsayılan ölçekte).
     * Oyuncunun baktığı yöne (orientation) göre otomatik hizalar.
     */
    public void buildText(String text, Location baseLocation, Material blockMaterial, Player initiator, BlockFace playerFacing) {
        buildText(text, baseLocation, blockMaterial, 1, initiator, playerFacing);
    }

    /**
     * Verilen metni 3D dünyada belirtilen bloklar ve ölçek faktörüyle inşa eder.
     */
    public void buildText(String text, Location baseLocation, Material blockMaterial, int scale, Player initiator, BlockFace playerFacing) {
        // Null or whitespace-only text is refused. initiator may be null, in which case nothing is
        // reported.
        if (text == null || text.trim().isEmpty()) {
            if (initiator != null) {
                initiator.sendMessage(LanguageManager.getMessage(initiator, "msg_build_no_text"));
            }
            return;
        }

        // Güvenlik için blok materyaline sahip mi kontrol et
        Material finalMaterial = blockMaterial != null && blockMaterial.isBlock() && !blockMaterial.isAir() ? blockMaterial : Material.WHITE_CONCRETE;
        // Clamps the scale to 1..3, so 0 becomes 1 and 5 becomes 3.
        int finalScale = Math.max(1, Math.min(3, scale));

        // Toplam genişliği hesapla ve merkezleme koordinatlarını belirle
        List<Location> blockLocations = calculateBlockLocations(text.trim(), baseLocation, playerFacing, finalScale);

        // Empty when every character is a space, has no matrix, or has a matrix with no filled
        // cells.
        if (blockLocations.isEmpty()) {
            if (initiator != null) {
                initiator.sendMessage(LanguageManager.getMessage(initiator, "msg_build_empty"));
            }
            return;
        }

        if (initiator != null) {
            String rawMsg = LanguageManager.getMessage(initiator, "msg_build_start");
            // {text} gets the untrimmed input. {count} is the total block count, with scale²
            // blocks per filled cell.
            String startMsg = rawMsg.replace("{text}", text).replace("{count}", String.valueOf(blockLocations.size()));
            initiator.sendMessage(startMsg);
        }
        scheduleBuild(blockLocations, finalMaterial);
    }

    /**
     * Belirtilen metni bekleyen hesaplama yoğunluğu olmadan hesaplar ve toplam blok genişliğini döndürür.
     */
    public int calculateTotalWidth(String text, int scale) {
        // Spaces count as 3 columns. Example at scale 2 with two letters of width 3: (6+2)+(6+2)-2
        // = 14.
        if (text == null || text.isEmpty()) return 0;
        int totalWidth = 0;
        int letterSpacing = BASE_LETTER_SPACING * scale;

        for (char c : text.toCharArray()) {
            int charWidth = (c == ' ' ? 3 : LetterMatrix.getWidth(c)) * scale;
            totalWidth += charWidth + letterSpacing;
        }

        // Drops the spacing added after the last character.
        return totalWidth > 0 ? totalWidth - letterSpacing : 0;
    }

    /**
     * String girdisi, matrixleri ve oyuncu yönünü parametre olarak alarak 3B koordinatlar üretir.
     */
    private List<Location> calculateBlockLocations(String text, Location base, BlockFace facing, int scale) {
        List<Location> locations = new ArrayList<>();
        int totalWidth = calculateTotalWidth(text, scale);
        
        // Merkezleme başlangıcı
        int startOffset = -(totalWidth / 2);
        int cursorX = startOffset;

        int letterSpacing = BASE_LETTER_SPACING * scale;

        // Yön vektorlerini belirleyelim
        Vector rightVector;
        
        // facing must not be null, because a switch on a null enum throws NullPointerException.
        // UP, DOWN and other faces fall back to the NORTH direction.
        switch (facing) {
            case NORTH -> rightVector = new Vector(1, 0, 0); // Kuzeye bakıyorsa +X yani sağı +X olur
            case SOUTH -> rightVector = new Vector(-1, 0, 0); // Güneye bakıyorsa -X sağı olur
            case EAST -> rightVector = new Vector(0, 0, 1);  // Doğuya bakıyorsa +Z sağı olur
            case WEST -> rightVector = new Vector(0, 0, -1); // Batıya bakıyorsa -Z sağı olur
            default -> rightVector = new Vector(1, 0, 0);
        }

        // Uses the same widths as calculateTotalWidth, so the centring offset matches the blocks
        // that are actually placed.
        for (char c : text.toCharArray()) {
            int charWidth = (c == ' ' ? 3 : LetterMatrix.getWidth(c)) * scale;

            if (c == ' ') {
                cursorX += charWidth + letterSpacing;
                continue;
            }

            boolean[][] matrix = LetterMatrix.get(c);
            // Characters without a matrix still take up their width, so the letters after them
            // keep their positions.
            if (matrix == null) {
                cursorX += charWidth + letterSpacing;
                continue;
            }

            // Matrisin her bir satırı ve sütununu tara
            for (int r = 0; r < 5; r++) {
                for (int col = 0; col < matrix[r].length; col++) {
                    if (matrix[r][col]) {
                        // Yüksekliği yukarıya göre çiz, y=0 en alt, y=4 en üst
                        // Matris r => 0 (en üst), 4 (en alt) gibi temsil ediliyor. 
                        // Dolayısıyla ters çeviriyoruz
                        int baseOffsetY = (4 - r) * scale;
                        int baseOffsetX = cursorX + (col * scale);

                        // Each filled cell becomes a scale×scale square, so scale 3 gives 9 blocks
                        // per cell.
                        for (int sx = 0; sx < scale; sx++) {
                            for (int sy = 0; sy < scale; sy++) {
                                int offsetX = baseOffsetX + sx;
                                int offsetY = baseOffsetY + sy;
                                
                                // Offsets run only along the right vector and upward, so the text
                                // is one block deep. The clone leaves base unchanged.
                                Location blockLoc = base.clone()
                                        .add(rightVector.getX() * offsetX, offsetY, rightVector.getZ() * offsetX);
                                locations.add(blockLoc);
                            }
                        }
                    }
                }
            }
            cursorX += charWidth + letterSpacing;
        }

        return locations;
    }

    /**
     * BukkitRunnable ile blokları belirtilen periyotta (spam yapmadan) dizer.
     */
    private void scheduleBuild(List<Location> locations, Material material) {
        // Runs on the main thread from tick 0. The captured list must not change while the task is
        // running.
        new BukkitRunnable() {
            private int index = 0;

            @Override
            public void run() {
                // Stops the timer once every location is placed. Without this the task would keep
                // running every period.
                if (index >= locations.size()) {
                    this.cancel();
                    return;
                }

                Location loc = locations.get(index);
                // Replaces whatever block is already at that spot.
                loc.getBlock().setType(material);

                // Butik efekti: Eşzamanlı sesler ve partiküller
                loc.getWorld().playSound(loc, Sound.BLOCK_STONE_PLACE, 1.0F, 1.0F);
                // The 0.5 offset centres the particles in the placed block.
                loc.getWorld().spawnParticle(Particle.BLOCK_CRACK, loc.clone().add(0.5, 0.5, 0.5), 10, 0.3, 0.3, 0.3, material.createBlockData());

                index++;
            }
        }.runTaskTimer(plugin, 0L, PLACEMENT_PERIOD_TICKS);
    }
}
