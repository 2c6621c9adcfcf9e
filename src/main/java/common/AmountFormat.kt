package common

import java.math.BigDecimal

/** A price in fen shown in yuan without trailing zeros: 1800 -> "18", 1850 -> "18.5". */
fun formatAmount(amount: Int): String = BigDecimal(amount).movePointLeft(2).stripTrailingZeros().toPlainString()
