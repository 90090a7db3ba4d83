/*
 * Holds two fixed lookup tables of whole numbers, one for men and one for women, as three-level
 * integer arrays that callers index directly. Each table has 5 blocks, each block has 11 rows and
 * each row has 8 columns, so a value is read as TABLE[block][row][column] with indices 0–4, 0–10
 * and 0–7. Nothing here computes or checks anything: choosing the three indices is left to the
 * caller, and an index outside those ranges throws ArrayIndexOutOfBoundsException. Both tables
 * have the same shape, so any index triple valid for one is valid for the other.
 */
package com.dalnonix.registrousuarios.model.bean

object ConstantesRegistro {

    /**
     * Men's table: within every row the values fall from left to right, and from one row to the
     * next they grow, so moving down a block raises the value while moving right lowers it. For
     * example, UPF_MEN[0][0][0] is 90, UPF_MEN[0][0][7] is 77, UPF_MEN[4][10][0] is 400 and
     * UPF_MEN[4][10][7] is 330. Block 1 holds the same numbers as block 2 of UPF_WOMEN, and block
     * 2 the same as block 4 of UPF_WOMEN, but they are separate array objects, so editing one does
     * not change its twin. Being ordinary arrays, their contents can be overwritten by any code
     * holding the reference, and every reader then sees the change.
     */
    @JvmField
    val UPF_MEN = arrayOf(
        arrayOf(
            intArrayOf(90, 88, 86, 85, 83, 81, 79, 77),
            intArrayOf(98, 96, 95, 93, 91, 89, 87, 86),
            intArrayOf(108, 104, 101, 97, 94, 90, 86, 83),
            intArrayOf(116, 113, 111, 108, 105, 103, 100, 97),
            intArrayOf(126, 123, 121, 118, 115, 113, 110, 107),
            intArrayOf(134, 131, 127, 123, 120, 116, 113, 109),
            intArrayOf(144, 140, 137, 133, 130, 126, 122, 119),
            intArrayOf(152, 149, 145, 141, 138, 134, 131, 127),
            intArrayOf(162, 158, 153, 149, 144, 140, 135, 131),
            intArrayOf(170, 166, 161, 157, 152, 148, 143, 139),
            intArrayOf(178, 174, 169, 165, 160, 156, 151, 147)
        ),
        arrayOf(
            intArrayOf(125, 122, 119, 116, 113, 110, 107, 104),
            intArrayOf(137, 134, 131, 128, 125, 122, 119, 116),
            intArrayOf(150, 146, 142, 138, 134, 130, 126, 122),
            intArrayOf(162, 158, 154, 150, 146, 142, 138, 134),
            intArrayOf(175, 171, 167, 163, 159, 155, 151, 147),
            intArrayOf(187, 182, 177, 172, 167, 162, 157, 152),
            intArrayOf(200, 195, 190, 185, 180, 175, 170, 165),
            intArrayOf(212, 207, 202, 197, 192, 187, 182, 177),
            intArrayOf(225, 219, 213, 207, 201, 195, 189, 183),
            intArrayOf(237, 231, 225, 219, 213, 207, 201, 195),
            intArrayOf(240, 234, 228, 222, 216, 210, 204, 198)
        ),
        arrayOf(
            intArrayOf(150, 146, 142, 138, 134, 130, 126, 122),
            intArrayOf(165, 161, 157, 153, 149, 145, 141, 137),
            intArrayOf(180, 176, 172, 168, 164, 160, 156, 152),
            intArrayOf(195, 190, 185, 180, 175, 170, 165, 160),
            intArrayOf(210, 205, 200, 195, 190, 185, 180, 175),
            intArrayOf(225, 219, 213, 207, 201, 195, 189, 183),
            intArrayOf(240, 234, 228, 222, 216, 210, 204, 198),
            intArrayOf(255, 249, 243, 237, 231, 225, 219, 213),
            intArrayOf(270, 263, 256, 249, 242, 235, 228, 221),
            intArrayOf(285, 278, 271, 264, 257, 250, 243, 236),
            intArrayOf(300, 293, 286, 279, 272, 265, 258, 251)
        ),
        arrayOf(
            intArrayOf(175, 171, 166, 162, 157, 153, 148, 144),
            intArrayOf(193, 188, 183, 178, 173, 168, 163, 158),
            intArrayOf(210, 205, 200, 195, 190, 185, 180, 175),
            intArrayOf(227, 222, 216, 211, 205, 200, 194, 189),
            intArrayOf(245, 239, 233, 227, 221, 215, 209, 203),
            intArrayOf(262, 255, 248, 241, 234, 227, 220, 213),
            intArrayOf(280, 273, 264, 257, 250, 243, 236, 229),
            intArrayOf(297, 290, 283, 274, 267, 260, 253, 246),
            intArrayOf(315, 307, 299, 291, 283, 275, 267, 259),
            intArrayOf(332, 324, 316, 308, 300, 292, 284, 276),
            intArrayOf(350, 341, 332, 323, 314, 305, 296, 287)
        ),
        arrayOf(
            intArrayOf(200, 195, 190, 185, 180, 175, 170, 165),
            intArrayOf(220, 215, 210, 205, 200, 195, 190, 185),
            intArrayOf(240, 234, 228, 222, 216, 210, 204, 198),
            intArrayOf(260, 254, 248, 242, 236, 230, 224, 218),
            intArrayOf(280, 273, 266, 259, 252, 245, 238, 231),
            intArrayOf(300, 293, 286, 279, 272, 265, 258, 251),
            intArrayOf(320, 312, 304, 296, 288, 280, 272, 264),
            intArrayOf(340, 332, 324, 316, 308, 300, 292, 284),
            intArrayOf(360, 351, 342, 333, 324, 315, 306, 297),
            intArrayOf(380, 371, 362, 353, 344, 335, 326, 317),
            intArrayOf(400, 390, 380, 370, 360, 350, 340, 330)
        ))

    /**
     * Women's table, with the same 5 by 11 by 8 layout as UPF_MEN, so a caller can switch between
     * the two tables without changing how it computes indices. For the same indices the numbers
     * differ, for example UPF_WOMEN[0][0][0] is 68 against 90 in UPF_MEN, and UPF_WOMEN[4][10][7]
     * is 251 against 330.
     */
    @JvmField
    val UPF_WOMEN = arrayOf(
        arrayOf(
            intArrayOf(68, 67, 64, 63, 60, 59, 57, 54),
            intArrayOf(75, 72, 69, 67, 64, 61, 59, 57),
            intArrayOf(81, 79, 77, 76, 74, 72, 70, 68),
            intArrayOf(88, 86, 85, 83, 81, 79, 77, 76),
            intArrayOf(95, 93, 91, 89, 87, 86, 84, 82),
            intArrayOf(102, 99, 96, 94, 91, 88, 86, 83),
            intArrayOf(108, 105, 103, 100, 97, 95, 92, 89),
            intArrayOf(115, 113, 110, 107, 104, 102, 99, 96),
            intArrayOf(122, 120, 117, 114, 112, 109, 106, 104),
            intArrayOf(130, 127, 124, 122, 119, 116, 113, 111),
            intArrayOf(137, 134, 131, 129, 126, 123, 121, 118)
        ),
        arrayOf(
            intArrayOf(100, 98, 95, 93, 90, 88, 85, 83),
            intArrayOf(110, 107, 104, 101, 98, 95, 92, 89),
            intArrayOf(120, 117, 114, 111, 108, 105, 102, 99),
            intArrayOf(130, 127, 124, 121, 118, 115, 112, 109),
            intArrayOf(140, 137, 134, 131, 128, 125, 122, 119),
            intArrayOf(150, 146, 142, 138, 134, 130, 126, 122),
            intArrayOf(160, 156, 152, 148, 144, 140, 136, 132),
            intArrayOf(170, 166, 162, 158, 154, 150, 146, 142),
            intArrayOf(180, 176, 172, 168, 164, 160, 156, 152),
            intArrayOf(190, 185, 180, 175, 170, 165, 160, 155),
            intArrayOf(200, 195, 190, 185, 180, 175, 170, 165)
        ),
        arrayOf(
            intArrayOf(125, 122, 119, 116, 113, 110, 107, 104),
            intArrayOf(137, 134, 131, 128, 125, 122, 119, 116),
            intArrayOf(150, 146, 142, 138, 134, 130, 126, 122),
            intArrayOf(162, 158, 154, 150, 146, 142, 138, 134),
            intArrayOf(175, 171, 167, 163, 159, 155, 151, 147),
            intArrayOf(187, 182, 177, 172, 167, 162, 157, 152),
            intArrayOf(200, 195, 190, 185, 180, 175, 170, 165),
            intArrayOf(212, 207, 202, 197, 192, 187, 182, 177),
            intArrayOf(225, 219, 213, 207, 201, 195, 189, 183),
            intArrayOf(237, 231, 225, 219, 213, 207, 201, 195),
            intArrayOf(240, 234, 228, 222, 216, 210, 204, 198)
        ),
        arrayOf(
            intArrayOf(138, 135, 131, 128, 124, 121, 117, 114),
            intArrayOf(151, 147, 143, 139, 135, 131, 127, 123),
            intArrayOf(165, 161, 157, 153, 149, 145, 141, 137),
            intArrayOf(179, 175, 170, 166, 161, 157, 152, 148),
            intArrayOf(193, 188, 183, 178, 173, 168, 163, 158),
            intArrayOf(206, 201, 196, 191, 186, 181, 176, 171),
            intArrayOf(220, 215, 209, 204, 198, 193, 187, 182),
            intArrayOf(234, 228, 222, 216, 210, 204, 198, 192),
            intArrayOf(248, 242, 236, 230, 224, 218, 212, 206),
            intArrayOf(261, 254, 247, 240, 233, 226, 219, 212),
            intArrayOf(275, 268, 261, 254, 247, 240, 233, 226)
        ),
        arrayOf(
            intArrayOf(150, 146, 142, 138, 134, 130, 126, 122),
            intArrayOf(165, 161, 157, 153, 149, 145, 141, 137),
            intArrayOf(180, 176, 172, 168, 164, 160, 156, 152),
            intArrayOf(195, 190, 185, 180, 175, 170, 165, 160),
            intArrayOf(210, 205, 200, 195, 190, 185, 180, 175),
            intArrayOf(225, 219, 213, 207, 201, 195, 189, 183),
            intArrayOf(240, 234, 228, 222, 216, 210, 204, 198),
            intArrayOf(255, 249, 243, 237, 231, 225, 219, 213),
            intArrayOf(270, 263, 256, 249, 242, 235, 228, 221),
            intArrayOf(285, 278, 271, 264, 257, 250, 243, 236),
            intArrayOf(300, 293, 286, 279, 272, 265, 258, 251)
        ))

}
