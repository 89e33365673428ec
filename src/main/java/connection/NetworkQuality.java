package connection;

/**
 * 网络质量枚举
 */
public enum NetworkQuality {
    Excellent,  // 优秀
    Good,       // 良好
    Poor,       // 较差
    Bad         // 差
}
