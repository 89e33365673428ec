package api.coin;

public interface CoinApi {
}
