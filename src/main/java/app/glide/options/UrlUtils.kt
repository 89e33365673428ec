package app.glide.options

import java.net.URI
import java.net.URISyntaxException
import java.util.Locale

object UrlUtils {

    private val REGEX_FLAGS = RegexOption.IGNORE_CASE

    /**
     * URL 的正则表达式。
     *
     * 匹配 http:// 和 https:// 开头的 URL 地址。
     * 允许的字符集：A-Za-z0-9._%+-/\?=&
     *
     * @property URL_REGEX 匹配 URL 的正则表达式。
     */
    private val URL_REGEX = Regex("https?://[A-Za-z0-9._%+\\-/\\?=&]+", REGEX_FLAGS)

    /**
     * 电子邮箱地址的正则表达式。
     *
     * 匹配标准格式的电子邮箱地址，如 xxx@yyy.zzz。
     * 支持大小写字母、数字、点、加、减、下划线、百分号等字符。
     *
     * @property EMAIL_REGEX 匹配电子邮箱地址的正则表达式。
     */
    private val EMAIL_REGEX = Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}", REGEX_FLAGS)

    /**
     * 手机号码的正则表达式。
     *
     * 支持中国大陆的手机号（以 1[3-9] 开头，11 位数字），可选国际区号和分隔符（空格、横线、点等）。
     * 也匹配以 0 开头的区号加号码。
     *
     * @property PHONE_REGEX 匹配手机号的正则表达式。
     */
    private val PHONE_REGEX =
        Regex("(?:\\+?\\d{1,4}[-.\\s]?)?(?:1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})")

    /**
     * 提取主机根域名（取最后两级，如 qq.com）。
     * 统一转为小写。
     */
    fun getRootDomain(host: String?): String? {
        if (host == null) return null
        val domain = host.lowercase()
        val parts = domain.split(".")
        return if (parts.size >= 2) {
            parts.takeLast(2).joinToString(".") // 取最后两级作为根域名
        } else domain
    }

    // 格式化数字为 K/M/B 显示
    fun formatCount(count: Long?): String {
        if (count == null) return "-"
        return when {
            // Checks run from largest to smallest. 1_500_000 gives "1.50M" and 2_000_000 gives
            // "2M".
            count >= 1_000_000_000 -> formatWithUnit(count / 1_000_000_000f, "B") // Billion
            count >= 1_000_000 -> formatWithUnit(count / 1_000_000f, "M") // Million
            count >= 1_000 -> formatWithUnit(count / 1_000f, "K") // Thousand
            else -> count.toString() // < 1000 直接显示
        }
    }

    // 格式化数字并加单位, 整数不带小数位
    fun formatWithUnit(value: Float, unit: String): String {
        // A whole value drops its decimals. Anything else always shows two places, for example 1.5
        // becomes "1.50".
        return if (value % 1 == 0f) {
            "${value.toInt()}$unit" // 整数, 如 12M
        } else {
            // The decimal separator follows the default locale, so some locales produce "1,50K".
            String.format(Locale.getDefault(), "%.2f$unit", value) // 非整数, 保留两位小数
        }
    }

    fun getEmailRegex(): Regex {
        return EMAIL_REGEX
    }

    fun getPhoneRegex(): Regex {
        return PHONE_REGEX
    }

    fun getUrlRegex(): Regex {
        return URL_REGEX
    }

    /**
     * 判断两个 url 是否同一根域名（如 qq.com）
     */
    fun isSameHost(url1: String, url2: String?): Boolean {
        val h1 = try {
            URI(url1).host
        } catch (e: URISyntaxException) {
            null
        }
        val h2 = try {
            url2?.let { URI(it).host }
        } catch (e: URISyntaxException) {
            null
        }
        val d1 = getRootDomain(h1)
        val d2 = getRootDomain(h2)
        // Two URLs that both fail to parse or have no host give null roots, and null == null
        // returns true.
        return d1 == d2
    }

}
