package api.pay;

public interface PayApi {
}
