package cn.belrilia.dy.dy.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the DONG_YANG platform's staff member (dy_organization_user).
 */
@Data
public class DyOrganizationUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String fullName;
}
