/*
 * Declares a Lombok @Data class with no fields or methods of its own.
 */
package com.tormeria.sysinfocloudserver.constants;

import lombok.Data;

@Data
public class RequestUrl {


}
