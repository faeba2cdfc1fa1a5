package cn.belrilia.dy.dy.provider;

/**
 * Stand-in for the DONG_YANG platform's Dubbo SMS gateway (MAS) service.
 */
public interface IMasProviderService {

    /** Whether the gateway accepted the message. */
    Boolean sendOrdinaryMsg(String tel, String content);
}
